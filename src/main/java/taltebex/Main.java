package taltebex;

import javax.swing.JOptionPane;

public class Main {

    public static void main(String[] args) {
        new metodos();
        int op = 0;
        do
        {
            // Each pass shows the menu once. Any number other than 1 to 5 falls to the default
            // warning and the menu comes back. Text that is not a number, or Cancel, at the menu or
            // at a number prompt of an action, gets its own warning and the menu comes back too.
            try
            {
                op = Integer.parseInt(JOptionPane.showInputDialog(null,"          AGENDA TELEFÔNICA\nMENU:\n[1]  Adicionar Telefone\n"
                        + "[2]  Alterar de dados\n[3]  Remover telefone\n[4]  Buscar dados por nome\n[5]  Sair\n\nDigite a opção:"));
            
                switch (op) 
                {
                    case 1:
                        metodos.cadastro();
                        break;

                    case 2:
                        metodos.alterar();
                        break;
                
                    case 3:
                        metodos.excluir();
                        break;    
                
                    case 4:
                        metodos.pesquisar();
                        break;               
                
                    case 5:
                        // sair ends the JVM through System.exit, so the op != 5 test below is never
                        // reached with 5.
                        metodos.sair();
                        break;    
                
                    default:
                        JOptionPane.showMessageDialog(null,"OPÇÃO INVÁLIDA!","Aviso",JOptionPane.INFORMATION_MESSAGE);
                }          
            }
            catch (NumberFormatException e)
            {
                JOptionPane.showMessageDialog(null,"Valor inválido!","Aviso",JOptionPane.INFORMATION_MESSAGE);
            }
        } while (op != 5);
    }
    
}
