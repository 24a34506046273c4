package taltebex;

public class campos 
{
    public String nome;
    /**
     * Phone and CEP are stored as ints, so leading zeros are dropped: CEP 01310100 is kept as
     * 1310100.
     */
    public int tel;
    public String endereco;
    public int CEP;
    
    public campos(String nome, int telefone, String end, int Cep)
    {
        this.nome = nome;
        this.tel = telefone;
        this.endereco = end;
        this.CEP = Cep;
    }
    
    public campos ()
    {
        
    }
    
}
